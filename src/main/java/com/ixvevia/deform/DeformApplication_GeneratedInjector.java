/*
 * SingletonC implements this, so DeformApplication's injected members are filled from root-level
 * bindings.
 */
package com.ixvevia.deform;

public interface DeformApplication_GeneratedInjector {
  void injectDeformApplication(DeformApplication deformApplication);
}
