/*
 * Combines CommutativeRig<Object> with the $mcF$sp semiring, rig and commutative monoid
 * interfaces.
 */
package algebra.ring;

public interface CommutativeRig$mcF$sp extends CommutativeRig<Object>, CommutativeSemiring$mcF$sp, Rig$mcF$sp, MultiplicativeCommutativeMonoid$mcF$sp {
}
