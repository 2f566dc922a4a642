/*
 * Dagger factory building the CotsRawMessageHandler through provideBilling from a mapper provider
 * and an error reporter provider, asking both on each get call.
 */
package com.s.p;

import com.stripe.cots.aidlservice.CotsRawMessageHandler;
import com.stripe.cots.aidlservice.CotsServiceHandlerMapper;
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
public final class BillingFactory implements Factory {
   private final Provider<CotsServiceHandlerMapper> buildProvider;
   private final Provider<ErrorReporter> reporterProvider;
   private BillingFactory(Provider<CotsServiceHandlerMapper> buildProvider, Provider<ErrorReporter> reporterProvider) {
      this.buildProvider = buildProvider;
      this.reporterProvider = reporterProvider;
   }
   /**
    * Each call asks both providers, then passes them to the module method; a null result makes
    * checkNotNullFromProvides throw, and this class keeps no built handler.
    */
   @Override public final Object get() {
      CotsServiceHandlerMapper build = this.buildProvider.get();
      ErrorReporter errorReporter = this.reporterProvider.get();
      return (CotsRawMessageHandler) Preconditions.checkNotNullFromProvides(AidlServiceModule.INSTANCE.provideBilling(build, errorReporter));
   }
   /**
    * The only way to construct one, since the constructor is private.
    */
   public static BillingFactory create(Provider<CotsServiceHandlerMapper> buildProvider, Provider<ErrorReporter> reporterProvider) {
      return new BillingFactory(buildProvider, reporterProvider);
   }
}
