/*
 * Declares an int special-guidance getter and setter pair.
 */
package net.dornedor.moonsp.accessor;

public interface BillySpecialGuidanceAccessor {
    int moonsp$getSpecialGuidance();
    void moonsp$setSpecialGuidance(int specialGuidance);
}
