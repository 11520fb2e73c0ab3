/*
 * Keeps the opened project in one process-wide instance, created on the first getInstance call.
 * The project is null until setProject is called and lives only in memory, so it is gone when the
 * process ends.
 */
package com.velvenor.manageproject.base;

import com.velvenor.manageproject.entity.RProjectListMain;

/**
 * The project the user opened; the project screens read its id for their requests.
 */
public class CurrentProject {
    private static CurrentProject instance;
    private RProjectListMain project;

    private CurrentProject() {
    }

    public static synchronized CurrentProject getInstance() {
        if (instance == null) {
            instance = new CurrentProject();
        }
        return instance;
    }

    public RProjectListMain getProject() {
        return project;
    }

    public void setProject(RProjectListMain project) {
        this.project = project;
    }
}
