package com.s.p;

import com.stripe.cots.aidlservice.As;
import com.stripe.cots.aidlservice.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BuildFactory implements Factory {
   private final Provider<As> asProvider;
   private BuildFactory(Provider<As> asProvider) {
      this.asProvider = asProvider;
   }
   @Override public final Object get() {
      As as = this.asProvider.get();
      // Throws if provideBuild returns null instead of passing it on.
      return (Build) Preconditions.checkNotNullFromProvides(AidlServiceModule.INSTANCE.provideBuild(as));
   }
   public static BuildFactory create(Provider<As> asProvider) {
      return new BuildFactory(asProvider);
   }
}
