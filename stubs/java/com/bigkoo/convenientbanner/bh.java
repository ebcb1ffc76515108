package com.bigkoo.convenientbanner;

/**
 * Stand-in for the banner library's page click listener (not served by any registry).
 */
public class bh {

    public interface b_2 {
        void a(int position);
    }
}
