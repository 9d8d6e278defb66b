/*
 * Combines CommutativeRig<Object> with the $mcD$sp semiring, rig and commutative monoid
 * interfaces.
 */
package algebra.ring;

public interface CommutativeRig$mcD$sp extends CommutativeRig<Object>, CommutativeSemiring$mcD$sp, Rig$mcD$sp, MultiplicativeCommutativeMonoid$mcD$sp {
}
