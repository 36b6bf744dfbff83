package com.google.thirdparty.publicsuffix;

/**
 * Entry type in a domain suffix database.
 */
@com.google.common.annotations.GwtCompatible
public enum PublicSuffixType {
  PRIVATE(':', ','),
  ICANN('!', '?');

  /** The name guava's own InternetDomainName and PublicSuffixTrie read ICANN under. */
  public static final PublicSuffixType REGISTRY = ICANN;

  private final char a;
  private final char b;

  PublicSuffixType(char firstChar, char secondChar) {
    this.a = firstChar;
    this.b = secondChar;
  }

  /**
   * Returns the type that uses the given code char: ':' or ',' for {@link #PRIVATE},
   * '!' or '?' for {@link #ICANN}.
   */
  static PublicSuffixType a(char code) {
    for (PublicSuffixType item : values()) {
      // Either code char of a type matches, so ':' and ',' both give PRIVATE; a char no type uses
      // throws rather than returning null.
      if (item.b() == code || item.a() == code) {
        return item;
      }
    }
    throw new IllegalArgumentException("No enum corresponding to given code: " + code);
  }

  /**
   * @param isPrivate true if the domain owner is private
   * @return {@link #PRIVATE} if isPrivate is {@code true} else {@link #ICANN}
   */
  static PublicSuffixType a(boolean isPrivate) {
    return (isPrivate) ? PRIVATE : ICANN;
  }

  /**
   * @return the second code char of this type.
   */
  char a() {
    return b;
  }

  /**
   * @return the first code char of this type.
   */
  char b() {
    return a;
  }
}
