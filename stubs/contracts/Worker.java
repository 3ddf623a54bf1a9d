package contracts;

/** Stand-in for a role interface of the merged InstanceIdWorker; no member is called. */
public interface Worker {
}
