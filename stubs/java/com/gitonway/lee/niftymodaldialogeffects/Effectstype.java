// Stand-in for NiftyDialogEffects' Effectstype: the library is not served for android.support.
package com.gitonway.lee.niftymodaldialogeffects;

public enum Effectstype {
    /**
     * Only Fadein is defined in this stub, unlike the NiftyDialogEffects library, whose
     * Effectstype also has other entrance effects such as Shake and Slideleft.
     */
    Fadein
}
