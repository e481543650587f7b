/*
 * Replacement for SparkleMotion's page range, whose library isn't served: here, all pages.
 */
package com.ifttt.sparklemotion;

public class Page {

    public static Page allPages() {
        return new Page();
    }
}
