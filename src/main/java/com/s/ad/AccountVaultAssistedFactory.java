package com.s.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountVaultAssistedFactory {
  private static int flowSeed;
  private static int flowRound = 1;
  private final Provider<Object> seed;
  private final Provider<Object> material;
  private final Provider<Object> extra;

  private AccountVaultAssistedFactory(Provider<Object> seedProvider, Provider<Object> materialProvider,
      Provider<Object> extraProvider) {
    seed = seedProvider;
    material = materialProvider;
    extra = extraProvider;
  }

  public final AccountVault get(Object object) {
    int next = flowSeed + 72 - 1;
    flowRound = next % 128;
    int parity = next % 2;
    AccountVault vault = newInstance(object, seed.get(), material.get(), extra.get());
    int round = flowRound;
    int common = round & 0x6f;
    int combined = -(-(round ^ 0x6f | common));
    int step = ((common | combined) << 1) - (combined ^ common);
    flowSeed = step % 128;
    if ((step % 2 != 0 ? 0 : 1) != 1) {
      try {
        int trap = 51 / 0;
        return vault;
      } catch (Throwable e) {
        throw e;
      }
    }
    return vault;
  }

  public static AccountVaultAssistedFactory create(Provider<Object> seedProvider,
      Provider<Object> materialProvider, Provider<Object> extraProvider) {
    AccountVaultAssistedFactory factory = new AccountVaultAssistedFactory(seedProvider, materialProvider, extraProvider);
    int round = flowRound;
    int next = (round ^ 0x41) + ((round & 0x41) << 1);
    flowSeed = next % 128;
    if ((next % 2 != 0 ? 0 : 1) != 0) {
      return factory;
    }
    try {
      int trap = 73 / 0;
      return factory;
    } catch (Throwable e) {
      throw e;
    }
  }

  private static AccountVault newInstance(Object object, Object seed, Object material, Object extra) {
    AccountVault vault = new AccountVault(object, seed, material, extra);
    int round = flowRound;
    int low = round & 7;
    int rest = (round | 7) & ~low;
    int doubled = -(-(low << 1));
    int next = (rest & doubled) + (rest | doubled);
    flowSeed = next % 128;
    int parity = next % 2;
    return vault;
  }
}
