/*
 * Dagger module that builds one Armada cRPC client and the API wrappers that share it. The base
 * URL comes from a lambda over the environment provider, and the client gets the trace-logging
 * interceptor. ArmadaApi and AuthenticationApi are singletons, while ReaderEventApi is only
 * @Reusable, so Dagger may create more than one wrapper around the same client.
 */
package com.stripe.jvmcore.client.dagger

import com.stripe.jvmcore.crpcclient.CrpcClient
import com.stripe.jvmcore.crpcclient.CustomCrpcInterceptor
import com.stripe.jvmcore.dagger.Armada
import com.stripe.jvmcore.dagger.ReportTraces
import com.stripe.jvmcore.environment.EnvironmentProvider
import com.stripe.jvmcore.logwriter.LogWriter
import com.stripe.proto.api.armada.ArmadaApi
import com.stripe.proto.event_channel.pub.api.ReaderEventApi
import com.stripe.proto.terminalauth.pub.api.AuthenticationApi
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
object ArmadaModule {
    @Provides
    @Armada
    fun provideServiceUrlProvider(environmentProvider: EnvironmentProvider): CrpcClient.BaseUrlProvider =
        CrpcClient.BaseUrlProvider { environmentProvider.environment.getArmadaApiUrl() }

    @Provides
    @Armada
    @Singleton
    fun provideCrpcClient(
        httpClient: OkHttpClient,
        @Armada serviceUrlProvider: CrpcClient.BaseUrlProvider,
        @Armada crpcRequestContextProvider: CrpcClient.CrpcRequestContextProvider,
        @ReportTraces traceLoggingInterceptor: CustomCrpcInterceptor,
        logWriter: LogWriter
    ): CrpcClient =
        CrpcClient.Builder(
            httpClient,
            serviceUrlProvider,
            crpcRequestContextProvider,
            logWriter
        ).addCustomCrpcInterceptor(traceLoggingInterceptor)
            .build()

    @Provides
    @Singleton
    fun provideArmadaApi(@Armada crpcClient: CrpcClient): ArmadaApi =
        ArmadaApi(crpcClient)

    @Provides
    @Singleton
    fun provideAuthenticationApi(@Armada crpcClient: CrpcClient): AuthenticationApi =
        AuthenticationApi(crpcClient)

    @Provides
    @Reusable
    fun provideReaderEventApi(@Armada crpcClient: CrpcClient): ReaderEventApi =
        ReaderEventApi(crpcClient)
}
