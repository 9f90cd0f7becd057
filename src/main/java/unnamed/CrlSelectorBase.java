/*
 * Abstract X509CRLSelector subclass that also implements Matchable and declares nothing of its
 * own.
 */
package unnamed;

import java.security.cert.X509CRLSelector;

public abstract class CrlSelectorBase extends X509CRLSelector implements Matchable {
}
