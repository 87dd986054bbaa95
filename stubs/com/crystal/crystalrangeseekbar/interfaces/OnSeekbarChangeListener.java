/*
 * Stand-in for crystalrangeseekbar's OnSeekbarChangeListener (not served by any registry here):
 * told the value whenever it changes.
 */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarChangeListener {
    void valueChanged(Number value);
}
