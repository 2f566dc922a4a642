// Stand-in for the device attestation client (Play Services SafetyNet, which no registry here
// serves). Nothing in the tree asks it for an attestation; it offers none, so no device passes.
package com.s.attestation;

public final class SafetyNetAttestor {
}
