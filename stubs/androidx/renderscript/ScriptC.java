/*
 * Stand-in for androidx.renderscript.ScriptC (the support-mode RenderScript library ships with the
 * SDK build-tools; no registry serves it). The base of script classes; here a script's kernel is
 * Java code in its subclass.
 */
package androidx.renderscript;

public class ScriptC {

  protected ScriptC(RenderScript rs) {
  }
}
