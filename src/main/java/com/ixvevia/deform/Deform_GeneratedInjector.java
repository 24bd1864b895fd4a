/*
 * ActivityC implements this, so Deform's injected members come from activity-level bindings and
 * those above.
 */
package com.ixvevia.deform;

public interface Deform_GeneratedInjector {
  void injectDeform(Deform deform);
}
