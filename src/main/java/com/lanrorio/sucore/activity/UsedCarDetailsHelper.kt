/*
 * Holds one UsedCar in a companion-object field, so separate screens share it; it is null until
 * setDetails.
 */
package com.lanrorio.sucore.activity

import com.lanrorio.sucore.entity.UsedCar

class UsedCarDetailsHelper {

    companion object Factory {

        private var details: UsedCar? = null

        fun getDetails(): UsedCar? {
            return details
        }

        fun setDetails(car: UsedCar) {
            details = car
        }
    }
}
