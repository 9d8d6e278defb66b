/*
 * Combines CommutativeRing<Object> with the $mcI$sp rig, rng and ring interfaces; adds no members.
 */
package algebra.ring;

public interface CommutativeRing$mcI$sp extends CommutativeRig$mcI$sp, CommutativeRng$mcI$sp, Ring$mcI$sp, CommutativeRing<Object> {
}
