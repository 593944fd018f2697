package aldavel;

/**
 * Component interface that HiltFragment.inject() casts to, to fill BookAldaVelFragment's
 * members.
 */
public interface FragmentComponentBuilder
{

    public abstract void inject(BookAldaVelFragment fragment);
}
