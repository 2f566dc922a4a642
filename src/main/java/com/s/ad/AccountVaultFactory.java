package com.s.ad;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface AccountVaultFactory {
	@NotNull
	AccountVault create(@NotNull Object object);
}
