/*
 * Combines CommutativeRig<Object> with the $mcJ$sp semiring, rig and commutative monoid
 * interfaces.
 */
package algebra.ring;

public interface CommutativeRig$mcJ$sp extends CommutativeRig<Object>, CommutativeSemiring$mcJ$sp, Rig$mcJ$sp, MultiplicativeCommutativeMonoid$mcJ$sp {
}
