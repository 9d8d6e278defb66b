/*
 * Combines CommutativeRing<Object> with the $mcD$sp rig, rng and ring interfaces; adds no members.
 */
package algebra.ring;

public interface CommutativeRing$mcD$sp extends CommutativeRig$mcD$sp, CommutativeRng$mcD$sp, Ring$mcD$sp, CommutativeRing<Object> {
}
