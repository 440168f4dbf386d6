package unnamed;

/**
 * Interface that adds no members to StateSource and only gives the type another name.
 */
public interface SharedStateHolder extends StateSource {
}
