package com.stripe.core.connectivity

/** The outcome of an attempt to join a Wi-Fi network; None means no attempt was made. */
enum class WifiAuthenticationResult { None, Success, WrongPassword, Timeout, Failure }
