/*
 * Declares no members; the chains spin animation lives in ChainsModel.
 */
package net.dornedor.moonsp.entity.animations;

public class ModAnimationDefinitions {

}
