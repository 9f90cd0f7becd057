package unnamed;

import java.nio.charset.Charset;

public abstract class DefaultCharset {
  /**
   * Read once at class initialisation; later changes to the default charset are not reflected.
   */
  public static final String DEFAULT_CHARSET_NAME =
      Charset.defaultCharset().name();

  /**
   * Whether the default charset is a Japanese one.
   */
  public static final boolean IS_JAPANESE_CHARSET =
      ("Shift_JIS".equalsIgnoreCase(DEFAULT_CHARSET_NAME)
          || "EUC-JP".equalsIgnoreCase(DEFAULT_CHARSET_NAME));
}
