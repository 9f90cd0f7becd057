/*
 * Certificate selector that matches X.509 certificates against target, which is either an
 * AttributeCertificateHolder or a GeneralNames. A holder with entityNames requires the
 * certificate's serial number and its issuer to match; without them the certificate's subject must
 * match baseCertificateID. A plain GeneralNames target is matched against the subject. A name
 * matches when one of its directory names encodes to an X500Principal equal to the certificate's.
 * equals and hashCode go by target alone, and matches serves the Matchable side by passing X.509
 * certificates on to match.
 */
package unnamed;

import java.io.IOException;
import java.security.Principal;
import java.security.cert.CertSelector;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.security.auth.x500.X500Principal;

public final class CertificateMatcher
    implements CertSelector, Matchable
{
    public final Asn1ObjectBase target;

    public CertificateMatcher(
        TaggedObject tagObj)
    {
        // Any target that is not an AttributeCertificateHolder must be a GeneralNames, or match
        // and getPrincipals fail on the cast.
        this.target = tagObj.baseObject;
    }

    @Override
    public Object clone()
    {
        // The copy is rebuilt from target through TaggedObject.getInstance, not by copying this
        // object's fields.
        return new CertificateMatcher(TaggedObject.getInstance(target));
    }

    @Override
    public boolean match(Certificate cert)
    {
        // Certificates of any other kind never match.
        if (!(cert instanceof X509Certificate))
        {
            return false;
        }

        X509Certificate x509Cert = (X509Certificate)cert;

        // Both holder checks must pass; for example, the right serial number with a different
        // issuer still returns false.
        if (target instanceof AttributeCertificateHolder)
        {
            AttributeCertificateHolder h = (AttributeCertificateHolder)target;
            if (h.entityNames != null)
            {
                if (!h.entityNames.serial.hasValue(x509Cert.getSerialNumber()))
                {
                    return false;
                }
                if (!containsPrincipal(x509Cert.getIssuerX500Principal(), h.entityNames.algorithm))
                {
                    return false;
                }
            }
            else
            {
                if (!containsPrincipal(x509Cert.getSubjectX500Principal(), h.baseCertificateID))
                {
                    return false;
                }
            }
        }
        else
        {
            if (!containsPrincipal(x509Cert.getSubjectX500Principal(), (GeneralNames)target))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Scans only names with tag 4 and returns true on the first whose encoding equals p. For
     * example, a DNS name followed by the directory name CN=A matches a principal of CN=A through
     * the second entry. A name whose encoding raises an IOException is skipped, and a list without
     * tag 4 names gives false.
     */
    public static boolean containsPrincipal(
            X500Principal p,
            GeneralNames n)
    {
        GeneralName[] names = GeneralNames.cloneNames(n.names);
        for (int i = 0; i != names.length; i++)
        {
            // tag 4 holds a directory name
            if (names[i].tagNo == 4)
            {
                try
                {
                    if (new X500Principal(names[i].name.toASN1Primitive().getEncoded()).equals(p))
                    {
                        return true;
                    }
                }
                catch (IOException e)
                {
                }
            }
        }
        return false;
    }

    /**
     * For a holder this always reads baseCertificateID, even when entityNames is set; unlike
     * containsPrincipal, an encoding failure here throws instead of skipping the name.
     */
    public Principal[] getPrincipals()
    {
        GeneralNames n;
        if (target instanceof AttributeCertificateHolder)
        {
            n = ((AttributeCertificateHolder)target).baseCertificateID;
        }
        else
        {
            n = (GeneralNames)target;
        }
        GeneralName[] names = GeneralNames.cloneNames(n.names);
        ArrayList l = new ArrayList(names.length);
        for (int i = 0; i != names.length; i++)
        {
            if (names[i].tagNo == 4)
            {
                try
                {
                    l.add(new X500Principal(names[i].name.toASN1Primitive().getEncoded()));
                }
                catch (IOException e)
                {
                    throw new RuntimeException("badly formed Name object");
                }
            }
        }

        // The list is copied again, keeping only Principal instances, so that it can be returned
        // as a Principal array.
        Object[] p = l.toArray(new Object[l.size()]);
        l = new ArrayList();

        for (int i = 0; i != p.length; i++)
        {
            Object o = p[i];
            if (o instanceof Principal)
            {
                l.add(o);
            }
        }

        return (Principal[])l.toArray(new Principal[l.size()]);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (!(obj instanceof CertificateMatcher))
        {
            return false;
        }

        CertificateMatcher other = (CertificateMatcher)obj;

        return target.equals(other.target);
    }

    @Override
    public int hashCode()
    {
        return target.hashCode();
    }

    @Override
    public boolean matches(Object obj)
    {
        if (!(obj instanceof X509Certificate))
        {
            return false;
        }
        return match((Certificate)obj);
    }
}
