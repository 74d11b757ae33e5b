/*
 * Lists all device groups straight from the repository.
 */
package com.ai.bss.terminal.service.impl;

import com.ai.bss.terminal.model.Group;
import com.ai.bss.terminal.repository.GroupRepository;
import com.ai.bss.terminal.service.GroupService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GroupServiceImpl implements GroupService {

    @Autowired
    GroupRepository groupRepository;

    @Override
    public List<Group> groupList() {
        // Unpaged and unsorted, so every group row is loaded in the order the database returns it;
        // an empty table gives an empty list.
        return groupRepository.findAll();
    }
}
