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

  private final char innerNodeCode;
  private final char leafNodeCode;

  PublicSuffixType(char innerNodeCode, char leafNodeCode) {
    this.innerNodeCode = innerNodeCode;
    this.leafNodeCode = leafNodeCode;
  }

  /**
   * Returns the type that uses the given code char: ':' or ',' for {@link #PRIVATE},
   * '!' or '?' for {@link #ICANN}.
   */
  static PublicSuffixType fromCode(char code) {
    for (PublicSuffixType item : values()) {
      // Either code char of a type matches, so ':' and ',' both give PRIVATE; a char no type uses
      // throws rather than returning null.
      if (item.getInnerNodeCode() == code || item.getLeafNodeCode() == code) {
        return item;
      }
    }
    throw new IllegalArgumentException("No enum corresponding to given code: " + code);
  }

  /**
   * @param isPrivate true if the domain owner is private
   * @return {@link #PRIVATE} if isPrivate is {@code true} else {@link #ICANN}
   */
  static PublicSuffixType fromIsPrivate(boolean isPrivate) {
    return (isPrivate) ? PRIVATE : ICANN;
  }

  /**
   * @return the second code char of this type.
   */
  char getLeafNodeCode() {
    return leafNodeCode;
  }

  /**
   * @return the first code char of this type.
   */
  char getInnerNodeCode() {
    return innerNodeCode;
  }
}
