package com.s.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountVaultFactoryImpl implements AccountVaultFactory {
	private static int flowRound = 1;
	private static int flowSeed;
	private final AccountVaultAssistedFactory delegateFactory;

	private AccountVaultFactoryImpl(AccountVaultAssistedFactory delegateFactory) {
		this.delegateFactory = delegateFactory;
	}

	@Override
	public final AccountVault create(Object object) {
		int round = flowRound;
		int next = (round ^ 0x6f) + ((round & 0x6f) << 1);
		flowSeed = next % 128;
		if ((next % 2 != 0 ? 34 : 20) != 34) {
			AccountVault vault = delegateFactory.get(object);
			int seed = flowSeed;
			int common = seed & 0x23;
			int step = ((seed ^ 0x23 | common) << 1) - ((seed | 0x23) & ~common);
			flowRound = step % 128;
			if ((step % 2 == 0 ? 86 : 92) != 92) {
				try {
					int trap = 40 / 0;
					return vault;
				} catch (Throwable e) {
					throw e;
				}
			}
			return vault;
		}
		delegateFactory.get(object);
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	public static Provider<AccountVaultFactory> createFactoryProvider(AccountVaultAssistedFactory delegateFactory) {
		Factory factory = InstanceFactory.create(new AccountVaultFactoryImpl(delegateFactory));
		int round = flowRound;
		int next = (round ^ 7) + ((round & 7) << 1);
		flowSeed = next % 128;
		int parity = next % 2;
		return factory;
	}
}
