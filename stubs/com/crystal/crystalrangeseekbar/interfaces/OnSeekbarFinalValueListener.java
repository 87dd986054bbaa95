/*
 * Stand-in for crystalrangeseekbar's OnSeekbarFinalValueListener (not served by any registry
 * here): told the value when a drag ends.
 */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarFinalValueListener {
    void finalValue(Number value);
}
