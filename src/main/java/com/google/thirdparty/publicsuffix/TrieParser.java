package com.google.thirdparty.publicsuffix;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Parses an encoded public suffix list into a map from domain to suffix type.
 */
@GwtCompatible
class TrieParser {
  private static final Joiner PREFIX_JOINER = Joiner.on("");

  /**
   * Parses one segment of a rule. A segment ending in '!', '?', ':' or ',' adds the joined
   * labels with their type to the builder. Unless it ends in '?' or ',', the segment is
   * followed by nested segments, which are parsed recursively.
   *
   * @param labels the labels of the enclosing segments, innermost first.
   * @param rule the chars that must be parsed in this invocation.
   * @param builder collects the parsed domains and their types.
   *
   * @return the number of parsed chars.
   */
  private static int doParseTrieToBuilder(List<CharSequence> labels, CharSequence rule,
      ImmutableMap.Builder<String, PublicSuffixType> builder) {
    // Worked example: "moc!.elgoog??" adds "com" as ICANN, then recurses on ".elgoog??", which
    // adds "google.com" as ICANN and returns 8; the trailing '?' then closes "moc", so 13 chars
    // are consumed.
    int ruleLength = rule.length();
    int i = 0;
    char c = 0;
    for (i = 0; i < ruleLength; i++) {
      c = rule.charAt(i);
      // '&' ends a segment that adds no domain itself but still opens nested segments.
      if (c == '&' || c == '?' || c == '!' || c == ':' || c == ',') {
        break;
      }
    }

    // Segments are stored reversed; restore their order and put them in front of the labels.
    labels.add(0, reverse(rule.subSequence(0, i)));

    if (c == '!' || c == '?' || c == ':' || c == ',') {
      // Labels are joined with no separator, so any dot has to be part of a segment. An empty
      // result is not added.
      String domain = PREFIX_JOINER.join(labels);
      if (domain.length() > 0) {
        builder.put(domain, PublicSuffixType.fromCode(c));
      }
    }

    // Step past the terminator so the returned count includes it.
    i++;

    // A segment ending in '?' or ',' has no nested segments; otherwise parse them until one
    // of them ends in '?' or ','.
    if (c != '?' && c != ',') {
      while (i < ruleLength) {
        i += doParseTrieToBuilder(labels, rule.subSequence(i, ruleLength), builder);
        // A '?' or ',' right after a nested segment also closes this segment and is counted here.
        if (rule.charAt(i) == '?' || rule.charAt(i) == ',') {
          i++;
          break;
        }
      }
    }

    // Pop this segment's label so sibling segments see only the enclosing labels; the list is back
    // to its size on entry.
    labels.remove(0);
    return i;
  }

  /**
   * Parses an encoded list of public suffix rules.
   *
   * @param rules the encoded list of rules.
   */
  static ImmutableMap<String, PublicSuffixType> parseTrie(CharSequence rules) {
    int offset = 0;
    ImmutableMap.Builder<String, PublicSuffixType> builder = ImmutableMap.builder();
    int end = rules.length();
    while (offset < end) {
      // The list of labels must be initialized for EVERY rule.
      List<CharSequence> labels = Lists.newArrayList();
      // Each call consumes one top-level rule with all its nested segments, so offset lands on the
      // next rule.
      offset += doParseTrieToBuilder(labels, rules.subSequence(offset, end), builder);
    }
    return builder.build();
  }

  private static void swap(char[] ca, int i, int j) {
    char x = ca[i];
    ca[i] = ca[j];
    ca[j] = x;
  }

  private static CharSequence reverse(CharSequence chars) {
    int len = chars.length();
    if (len <= 1) return chars;

    // Reverse and fix high surrogates
    char[] reversed = new char[len];
    reversed[0] = chars.charAt(len - 1);
    for (int i = 1; i < len; i++) {
      reversed[i] = chars.charAt(len - 1 - i);
      // After reversal a surrogate pair shows up as low then high; swapping puts it back in
      // high-low order so the result stays valid UTF-16.
      if (Character.isSurrogatePair(reversed[i], reversed[i - 1])) {
        swap(reversed, i - 1, i);
      }
    }
    return new String(reversed);
  }
}
