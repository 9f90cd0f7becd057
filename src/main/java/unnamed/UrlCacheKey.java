/*
 * Serves as a Glide cache key for an image URL given either as a URL or as a non-empty string,
 * always with default headers. Equality, hashing, toString and the disk-cache digest all go
 * through getUrlString, so a key built from a URL and one built from the same text compare equal.
 * toUrl percent-encodes characters outside an allowed set and caches both the encoded string and
 * the resulting URL.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public final class UrlCacheKey implements Key {
    /**
     * The URL string's bytes are fed to the disk-cache digest, built on first use.
     */
    public volatile byte[] cacheKeyBytes;
    public URL cachedUrl;
    public int hashCode;
    public final Headers headers;
    public String safeStringUrl;
    public final URL url;
    public final String urlString;

    public UrlCacheKey(URL url) {
        Headers lazyHeaders = Headers.DEFAULT;
        Preconditions.checkNotNull(url, "Argument must not be null");
        this.url = url;
        this.urlString = null;
        Preconditions.checkNotNull(lazyHeaders, "Argument must not be null");
        this.headers = lazyHeaders;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof UrlCacheKey) {
            UrlCacheKey urlCacheKey = (UrlCacheKey) obj;
            if (getUrlString().equals(urlCacheKey.getUrlString()) && this.headers.equals(urlCacheKey.headers)) {
                return true;
            }
        }
        return false;
    }

    public final String getUrlString() {
        String str = this.urlString;
        if (str != null) {
            return str;
        }
        URL url2 = this.url;
        Preconditions.checkNotNull(url2, "Argument must not be null");
        return url2.toString();
    }

    @Override
    public final int hashCode() {
        // Zero marks the hash as not yet computed; the result is the url-string hash times 31 plus
        // the headers hash.
        if (this.hashCode == 0) {
            int hashCode2 = getUrlString().hashCode();
            this.hashCode = hashCode2;
            this.hashCode = this.headers.hashCode() + (hashCode2 * 31);
        }
        return this.hashCode;
    }

    public final URL toUrl() throws MalformedURLException {
        if (this.cachedUrl == null) {
            if (TextUtils.isEmpty(this.safeStringUrl)) {
                String str = this.urlString;
                if (TextUtils.isEmpty(str)) {
                    URL url2 = this.url;
                    Preconditions.checkNotNull(url2, "Argument must not be null");
                    str = url2.toString();
                }
                // The allowed set keeps URL delimiters and existing percent escapes as they are,
                // so only other characters are escaped, e.g. a space becomes %20.
                this.safeStringUrl = Uri.encode(str, "@#&=*+-_.,:!?()/~'%;$");
            }
            // If the encoded string is malformed, the constructor throws and cachedUrl stays null,
            // so the next call tries again.
            this.cachedUrl = new URL(this.safeStringUrl);
        }
        return this.cachedUrl;
    }

    @Override // java.lang.Object
    public final String toString() {
        return getUrlString();
    }

    @Override // unnamed.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        if (this.cacheKeyBytes == null) {
            // CHARSET is inherited from Glide's Key interface, so the digest input is the same for
            // equal URL strings.
            this.cacheKeyBytes = getUrlString().getBytes(CHARSET);
        }
        messageDigest.update(this.cacheKeyBytes);
    }

    public UrlCacheKey(String str) {
        Headers lazyHeaders = Headers.DEFAULT;
        this.url = null;
        // A null or empty string is rejected here, while the URL constructor only rejects null.
        if (!TextUtils.isEmpty(str)) {
            this.urlString = str;
            Preconditions.checkNotNull(lazyHeaders, "Argument must not be null");
            this.headers = lazyHeaders;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }
}
