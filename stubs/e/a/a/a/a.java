// Stand-in for a MagicIndicator helper (obfuscated name; the library is not served by any
// registry here). LoadActivity's constructor creates one and keeps nothing of it.
package e.a.a.a;

public class a {
}
