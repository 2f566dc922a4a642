/*
 * Dagger factory producing a CotsMessageHandler through AidlServiceModule.provideAs, reading both
 * of its dependencies from providers on every get call.
 */
package com.s.p;

import com.app.trace.ServiceContext;
import com.stripe.cots.aidlservice.CotsMessageHandler;
import com.stripe.sentry.http.ErrorReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AsFactory implements Factory {
   private final Provider<ServiceContext> sdksProvider;
   private final Provider<ErrorReporter> reporterProvider;
   private AsFactory(Provider<ServiceContext> sdksProvider, Provider<ErrorReporter> reporterProvider) {
      this.sdksProvider = sdksProvider;
      this.reporterProvider = reporterProvider;
   }
   /**
    * Fetches both dependencies, then calls the module; checkNotNullFromProvides throws if the
    * module returns null, and nothing is stored in this class.
    */
   @Override public final Object get() {
      ServiceContext sdks = this.sdksProvider.get();
      ErrorReporter errorReporter = this.reporterProvider.get();
      return (CotsMessageHandler) Preconditions.checkNotNullFromProvides(AidlServiceModule.INSTANCE.provideAs(sdks, errorReporter));
   }
   /**
    * The only way to build one, as the constructor is private.
    */
   public static AsFactory create(Provider<ServiceContext> sdksProvider, Provider<ErrorReporter> reporterProvider) {
      return new AsFactory(sdksProvider, reporterProvider);
   }
}
