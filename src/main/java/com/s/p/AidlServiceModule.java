package com.s.p;

import com.app.trace.ServiceContext;
import com.stripe.cots.aidlservice.As;
import com.stripe.cots.aidlservice.Billing;
import com.stripe.cots.aidlservice.Build;
import com.stripe.sentry.http.ErrorReporter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Module
public final class AidlServiceModule {
   @NotNull
   public static final AidlServiceModule INSTANCE = new AidlServiceModule();
   private AidlServiceModule() {
   }
   @Provides
   @NotNull
   @Singleton
   public final Billing provideBilling(@NotNull Build build, @NotNull ErrorReporter errorReporter) {
      return new Billing(build, errorReporter);
   }
   @Provides
   @NotNull
   @Singleton
   public final Build provideBuild(@NotNull As as) {
      return new Build(as);
   }
   @Provides
   @NotNull
   @Singleton
   public final As provideAs(@NotNull ServiceContext sdks, @NotNull ErrorReporter errorReporter) {
      return new As(sdks, errorReporter);
   }
}
