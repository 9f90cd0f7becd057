/*
 * Concrete AbstractCancellable with no overrides, usable as a standalone cancellation parent.
 */
package com.hihonor.hncloud.backup.task.base

class CancellableDelegate : AbstractCancellable()
