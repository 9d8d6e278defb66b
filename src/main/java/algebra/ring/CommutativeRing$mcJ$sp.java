/*
 * Combines CommutativeRing<Object> with the $mcJ$sp rig, rng and ring interfaces; adds no members.
 */
package algebra.ring;

public interface CommutativeRing$mcJ$sp extends CommutativeRig$mcJ$sp, CommutativeRng$mcJ$sp, Ring$mcJ$sp, CommutativeRing<Object> {
}
