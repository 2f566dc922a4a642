package com.stripe.core.connectivity

/** The security of a Wi-Fi network; UNSUPPORTED is logged as an empty string. */
enum class WifiSecurity { UNSUPPORTED, OPEN, WEP, WPA_PSK, WPA2_PSK, WPA3_SAE, EAP }
