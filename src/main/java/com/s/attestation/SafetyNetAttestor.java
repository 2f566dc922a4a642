package com.s.attestation;

/** The device attestation client that {@link SafetyNetAttestor_Factory} creates; it offers no attestation. */
public final class SafetyNetAttestor {
}
