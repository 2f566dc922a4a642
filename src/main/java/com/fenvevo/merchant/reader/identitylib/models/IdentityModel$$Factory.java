/*
 * createInstance is the only way this factory makes a model, and it returns the model only after
 * the member injector has filled it, so callers never receive a half-built object.
 */
package com.fenvevo.merchant.reader.identitylib.models;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick factory: builds the model with its no-argument constructor, then has its members
 * injected from the same scope.
 */
@SuppressWarnings("unchecked")
public final class IdentityModel$$Factory implements Factory<IdentityModel> {
  /**
   * Created once per factory and reused for every model the factory builds.
   */
  private MemberInjector<IdentityModel> memberInjector = new IdentityModel$$MemberInjector();

  @Override public IdentityModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    IdentityModel identityModel = new IdentityModel();
    memberInjector.inject(identityModel, targetScope);
    return identityModel;
  }

  /**
   * Resolves in the scope passed in; no scope annotation, so a new instance is made per request.
   */
  @Override public Scope getTargetScope(Scope rootScope) {
    return rootScope;
  }

  /**
   * Together with the next method, this tells Toothpick that the model carries no scope or
   * singleton annotation, so no instance is kept.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
