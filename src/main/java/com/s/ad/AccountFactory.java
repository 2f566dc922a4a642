package com.s.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountFactory {
  private static int flowSeed;
  private static int flowRound = 1;
  private final Provider<Object> seed;
  private final Provider<Object> phi;

  private AccountFactory(Provider<Object> seedProvider, Provider<Object> phiProvider) {
    seed = seedProvider;
    phi = phiProvider;
  }

  public final PaymentResult get(OutcomeMessage request) {
    int next = flowRound + 57;
    flowSeed = next % 128;
    if ((next % 2 != 0 ? 1 : 0) != 1) {
      return newAccount(request, seed.get(), phi.get());
    }
    newAccount(request, seed.get(), phi.get());
    try {
      throw null;
    } catch (Throwable e) {
      throw e;
    }
  }

  public static AccountFactory create(Provider<Object> seedProvider,
      Provider<Object> phiProvider) {
    AccountFactory factory = new AccountFactory(seedProvider, phiProvider);
    int next = flowSeed + 84 - 1;
    flowRound = next % 128;
    int parity = next % 2;
    return factory;
  }

  private static PaymentResult newAccount(OutcomeMessage request, Object seed, Object phi) {
    PaymentResult account = new PaymentResult(request, seed, phi);
    int round = flowRound;
    int next = (round ^ 3) + ((round & 3) << 1);
    flowSeed = next % 128;
    int parity = next % 2;
    return account;
  }
}
