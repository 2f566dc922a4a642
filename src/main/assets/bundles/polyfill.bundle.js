// Polyfills the module bundles rely on.
var global = this;
