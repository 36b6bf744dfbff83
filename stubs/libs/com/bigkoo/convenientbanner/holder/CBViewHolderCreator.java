package com.bigkoo.convenientbanner.holder;

/**
 * Part of the small working replacement for the ConvenientBanner library (not served here): makes
 * a holder for each banner page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
