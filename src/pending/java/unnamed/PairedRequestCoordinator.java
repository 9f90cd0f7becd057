/*
 * Tracks a full request and a thumbnail request under one shared lock, keeping a state for each.
 * begin starts the thumbnail unless the full request has already succeeded, then starts the full
 * one. Children report failure through addItem and success through removeItem, which update the
 * matching state and pass full-request outcomes up to the parent. Queries ask the parent first,
 * then check local state. full and thumbnail are dereferenced by isEmpty, clear, begin and pause,
 * so they must be assigned before those calls.
 */
package unnamed;

import com.bumptech.glide.request.RequestCoordinator$RequestState;
import com.bumptech.glide.request.SingleRequest;

/**
 * Coordinates a full request and a thumbnail request that share one lock.
 */
public final class PairedRequestCoordinator implements ItemCollection, TreeItem {
  public final Object lock;
  public final ItemCollection parent;
  /**
   * Assigned after construction and read without the lock by isEquivalentTo, hence volatile.
   */
  public volatile SingleRequest full;
  public volatile TreeItem thumbnail;
  // These are written while locked.
  public RequestCoordinator$RequestState fullState = RequestCoordinator$RequestState.CLEARED;
  public RequestCoordinator$RequestState thumbnailState = RequestCoordinator$RequestState.CLEARED;
  public boolean restartRequested;

  public PairedRequestCoordinator(Object lock,
      ItemCollection parent) {
    this.lock = lock;
    this.parent = parent;
  }

  @Override
  public boolean isEmpty() {
    synchronized (lock) {
      // True when either child reports empty.
      return thumbnail.isEmpty() || full.isEmpty();
    }
  }

  @Override
  public boolean contains(TreeItem item) {
    synchronized (lock) {
        // Only the full child counts, and only while it is not paused and the parent, if any,
        // accepts this coordinator.
        return (parent == null || parent.contains(this))
              && item.equals(full)
              && fullState != RequestCoordinator$RequestState.PAUSED;
    }
  }

  @Override
  public boolean isResourceSet() {
    synchronized (lock) {
      return fullState == RequestCoordinator$RequestState.CLEARED;
    }
  }

  @Override
  public void clear() {
    synchronized (lock) {
      restartRequested = false;
      // States are reset before the children are cleared, all under the lock.
      fullState = thumbnailState = RequestCoordinator$RequestState.CLEARED;
      thumbnail.clear();
      full.clear();
    }
  }

  @Override
  public boolean isComplete() {
    synchronized (lock) {
      return fullState == RequestCoordinator$RequestState.SUCCESS;
    }
  }

  @Override
  public boolean isEquivalentTo(TreeItem o) {
    // Runs without the lock and compares the children pair by pair; a null child matches only a
    // null child.
    if (o instanceof PairedRequestCoordinator) {
      PairedRequestCoordinator other = (PairedRequestCoordinator) o;
      return (full == null
          ? other.full == null : full.isEquivalentTo(other.full))
          && (thumbnail == null
            ? other.thumbnail == null : thumbnail.isEquivalentTo(other.thumbnail));
    }
    return false;
  }

  @Override
  public void addItem(TreeItem child) {
    synchronized (lock) {
      // A failure of the full child is passed up to the parent; a failure of any other child only
      // marks the thumbnail FAILED.
      if (child.equals(full)) {
        fullState = RequestCoordinator$RequestState.FAILED;
        if (parent != null) {
          parent.addItem(this);
        }
        return;
      }
      thumbnailState = RequestCoordinator$RequestState.FAILED;
    }
  }

  @Override
  public void removeItem(TreeItem child) {
    synchronized (lock) {
      // Thumbnail success stays local. Any other child counts as full success, is reported to the
      // parent, and clears a thumbnail that has not yet completed.
      if (child.equals(thumbnail)) {
        thumbnailState = RequestCoordinator$RequestState.SUCCESS;
        return;
      }
      fullState = RequestCoordinator$RequestState.SUCCESS;
      if (parent != null) {
        parent.removeItem(this);
      }
      if (!thumbnailState.isComplete()) {
        thumbnail.clear();
      }
    }
  }

  @Override
  public ItemCollection getRoot() {
    synchronized (lock) {
      return parent != null ? parent.getRoot() : this;
    }
  }

  @Override
  public boolean isSelected(TreeItem item) {
    synchronized (lock) {
      // isEmpty takes the same lock again, which Java monitors allow for the thread already
      // holding it.
      return (parent == null || parent.isSelected(this)) && item.equals(full) && !isEmpty();
    }
  }

  @Override
  public boolean isEnabled(TreeItem item) {
    synchronized (lock) {
      // The full child always passes its own check; any other item passes only while the full
      // request has not succeeded.
      return (parent == null || parent.isEnabled(this))
          && (item.equals(full) || fullState != RequestCoordinator$RequestState.SUCCESS);
    }
  }

  @Override
  public boolean isRunning() {
    synchronized (lock) {
      return fullState == RequestCoordinator$RequestState.RUNNING;
    }
  }

  @Override
  public void begin() {
    synchronized (lock) {
      // Because the flag is set here, the full request starts whenever it is not already RUNNING,
      // and the finally block clears the flag even if a begin call throws. For example, from
      // CLEARED and CLEARED both become RUNNING, thumbnail first. With full at SUCCESS, the
      // thumbnail is skipped but full is set RUNNING and begun again.
      restartRequested = true;
      try {
        // Start the thumbnail only while the full request hasn't succeeded.
        if (fullState != RequestCoordinator$RequestState.SUCCESS
            && thumbnailState != RequestCoordinator$RequestState.RUNNING) {
          thumbnailState = RequestCoordinator$RequestState.RUNNING;
          thumbnail.begin();
        }
        if (restartRequested && fullState != RequestCoordinator$RequestState.RUNNING) {
          fullState = RequestCoordinator$RequestState.RUNNING;
          full.begin();
        }
      } finally {
        restartRequested = false;
      }
    }
  }

  @Override
  public void pause() {
    synchronized (lock) {
      // Only children that have not completed are paused, and a PAUSED full state makes contains
      // return false.
      if (!thumbnailState.isComplete()) {
        thumbnailState = RequestCoordinator$RequestState.PAUSED;
        thumbnail.pause();
      }
      if (!fullState.isComplete()) {
        fullState = RequestCoordinator$RequestState.PAUSED;
        full.pause();
      }
    }
  }
}
