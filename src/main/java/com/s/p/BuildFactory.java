/*
 * Dagger factory building the CotsServiceHandlerMapper from a CotsMessageHandler provider through
 * provideBuild.
 */
package com.s.p;

import com.stripe.cots.aidlservice.CotsMessageHandler;
import com.stripe.cots.aidlservice.CotsServiceHandlerMapper;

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
   private final Provider<CotsMessageHandler> asProvider;
   private BuildFactory(Provider<CotsMessageHandler> asProvider) {
      this.asProvider = asProvider;
   }
   /**
    * Reads the handler on every call and rejects a null module result with
    * checkNotNullFromProvides; nothing is cached here.
    */
   @Override public final Object get() {
      CotsMessageHandler as = this.asProvider.get();
      return (CotsServiceHandlerMapper) Preconditions.checkNotNullFromProvides(AidlServiceModule.INSTANCE.provideBuild(as));
   }
   /**
    * Static entry point, because the constructor is private.
    */
   public static BuildFactory create(Provider<CotsMessageHandler> asProvider) {
      return new BuildFactory(asProvider);
   }
}
