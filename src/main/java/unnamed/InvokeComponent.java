package unnamed;

/** Component the remote discovery service routes "InvokeService" calls to. */
public final class InvokeComponent extends BaseComponent {
}
