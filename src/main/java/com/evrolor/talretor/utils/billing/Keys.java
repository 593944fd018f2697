/*
 * Each static method builds and returns a new char array holding one half of the key, so a caller
 * can overwrite its copy without changing later calls.
 */
package com.evrolor.talretor.utils.billing;

/**
 * Billing public key, split into two parts.
 */
public class Keys {
    public static char[] hey() {
        return new char[]{'B','I','L','L','I','N','G','_','K','E','Y','_','P','A','R','T','_','1'
        };
    }
    public static char[] whatUp() {
            return new char[]{'B','I','L','L','I','N','G','_','K','E','Y','_','P','A','R','T','_','2'
        };
    }
}
