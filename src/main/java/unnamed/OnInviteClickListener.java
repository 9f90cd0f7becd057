package unnamed;

/** Set on the space member list; an invite click is handled by ClickDispatcher3 through the fragment it holds. */
public interface OnInviteClickListener {
}
