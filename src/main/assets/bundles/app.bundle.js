// The app module bundle.
__r(0);
