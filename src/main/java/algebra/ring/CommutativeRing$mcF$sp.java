/*
 * Combines CommutativeRing<Object> with the $mcF$sp rig, rng and ring interfaces; adds no members.
 */
package algebra.ring;

public interface CommutativeRing$mcF$sp extends CommutativeRig$mcF$sp, CommutativeRng$mcF$sp, Ring$mcF$sp, CommutativeRing<Object> {
}
