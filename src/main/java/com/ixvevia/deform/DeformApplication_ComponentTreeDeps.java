/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.ixvevia.deform;

public final class DeformApplication_ComponentTreeDeps {
}
